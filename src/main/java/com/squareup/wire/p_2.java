package com.squareup.wire;

public interface p_2 extends s_2 {
    Object b(Object obj);
}
