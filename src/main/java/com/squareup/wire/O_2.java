package com.squareup.wire;

// Marks a constructor as the one generated code calls.
public final class O_2 {
    private O_2() {
    }
}
