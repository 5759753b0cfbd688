package compat;

// A remote input of a notification action.
public final class RemoteInputHolder {
}
