package com.garvinex.zuiworld.common.utils.adapter;

import com.a.a.f_2;
import com.a.a.t;
import com.a.a.w;
import com.a.a.d.a_2;
import com.a.a.d.b_2;
import com.a.a.d.c_2;
import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.common.model2.PictureModel;

import java.io.IOException;

public class ImageAdapter extends w {

    public ImageAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * NULL is consumed and gives null. Otherwise the string goes through PictureModel.fromUrl, and
     * any failure is rethrown wrapped in t.
     */
    public PictureModel read(a_2 in) throws IOException {
        if (in.f() == b_2.NULL) {
            in.j();
            return null;
        }

        try {
            return PictureModel.fromUrl(in.h());
        } catch (Exception exception) {
            throw new t(exception);
        }
    }

    /**
     * Only the large URI is written, so the other PictureModel fields do not survive a round trip.
     */
    public void write(c_2 out, PictureModel value) throws IOException {
        out.b(new f_2().a(value.getLargeUri().toString()));
    }

    @Override
    public void a(c_2 out, Object value) throws IOException {
        write(out, (PictureModel) value);
    }

    @Override
    public Object b(a_2 in) throws IOException {
        return read(in);
    }
}
