/*
 * Declares a builder that accepts a whole list in one call.
 */
package builders;

import java.util.List;

public interface ListBuilder {
    void setList(List list);
}
