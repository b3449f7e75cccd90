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
import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends w {

    public ImageListAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * NULL gives an empty list, never null, so callers can iterate without a check. Each element
     * goes through PictureModel.fromUrl, and any failure is rethrown wrapped in t.
     */
    public List<PictureModel> read(a_2 in) throws IOException {
        if (in.f() == b_2.NULL) {
            in.j();
            return new ArrayList<PictureModel>();
        }

        try {
            List<PictureModel> pictures = new ArrayList<PictureModel>();
            in.a();
            while (in.e()) {
                pictures.add(PictureModel.fromUrl(in.h()));
            }
            in.b();

            return pictures;
        } catch (Exception exception) {
            throw new t(exception);
        }
    }

    @Override
    public void a(c_2 out, Object value) throws IOException {
        write(out, (List<PictureModel>) value);
    }

    /**
     * Only each picture's large URI is written, so other PictureModel fields do not survive a
     * round trip.
     */
    public void write(c_2 out, List<PictureModel> value) throws IOException {
        List<String> result = new ArrayList<String>();
        for(PictureModel picture : value) {
            result.add(picture.getLargeUri().toString());
        }
        out.b(new f_2().a(result));
    }

    @Override
    public Object b(a_2 in) throws IOException {
        return read(in);
    }
}
