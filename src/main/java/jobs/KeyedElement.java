/*
 * Marker subtype of CoroutineContext.Element that declares no members.
 */
package jobs;

import kotlin.coroutines.CoroutineContext;

public interface KeyedElement extends CoroutineContext.Element {
}
