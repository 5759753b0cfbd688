/*
 * Field builder whose build call maps one argument to a result.
 */
package app.grpc;

public interface MessageBuilder extends FieldBuilder {
    Object build(Object obj);
}
