/*
 * Thrown as an IOException when a reply's result is not 1, and it keeps the parsed ApiResponse so
 * that catchers can read it through getError. The message is fixed.
 */
package com.garvinex.zuiworld.exception;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.common.model2.ApiResponse;

import java.io.IOException;

public class ApiResultException extends IOException {
    private ApiResponse error;

    public ApiResultException(ApiResponse error) {
        super("result is not true.");
        this.error = error;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ApiResponse getError() {
        return error;
    }
}
