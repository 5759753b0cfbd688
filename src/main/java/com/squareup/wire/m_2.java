package com.squareup.wire;

// A running collection of core samples that can be closed.
public interface m_2 {
}
