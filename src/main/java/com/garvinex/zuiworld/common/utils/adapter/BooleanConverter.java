package com.garvinex.zuiworld.common.utils.adapter;

import com.a.a.t;
import com.a.a.w;
import com.a.a.d.a_2;
import com.a.a.d.b_2;
import com.a.a.d.c_2;
import com.dodola.rocoo.Hack;

import java.io.IOException;

public class BooleanConverter extends w {

    public BooleanConverter() {
        // Boolean.FALSE unboxes to false, so this print never runs; it only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A NULL token is consumed and read as false, never null. Any other number is true when
     * nonzero. Failures are rethrown wrapped in t.
     */
    public Boolean read(a_2 in) throws IOException {
        if (in.f() == b_2.NULL) {
            in.j();
            return false;
        }

        try {
            return in.m() != 0;
        } catch (Exception exception) {
            throw new t(exception);
        }
    }

    public void write(c_2 out, Boolean value) throws IOException {
        out.a(value ? 1L : 0L);
    }

    @Override
    public void a(c_2 out, Object value) throws IOException {
        write(out, (Boolean) value);
    }

    @Override
    public Object b(a_2 in) throws IOException {
        return read(in);
    }
}
