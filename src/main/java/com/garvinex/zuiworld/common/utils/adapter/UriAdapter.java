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

public class UriAdapter extends w {

    public UriAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This matches ImageAdapter except that the string is read through fromThumbnailUrl. NULL is
     * consumed and gives null.
     */
    public PictureModel read(a_2 in) throws IOException {
        if (in.f() == b_2.NULL) {
            in.j();
            return null;
        }

        try {
            return PictureModel.fromThumbnailUrl(in.h());
        } catch (Exception exception) {
            throw new t(exception);
        }
    }

    /**
     * Writing uses getLargeUri, so the written string can differ from the thumbnail URL that was
     * read.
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
