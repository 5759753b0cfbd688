package com.squareup.wire;

// A message builder whose members are set one at a time.
public interface s_2 {
}
