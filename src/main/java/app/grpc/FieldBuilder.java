package app.grpc;

// A message builder whose members are set one at a time.
public interface FieldBuilder {
}
