/*
 * Request type constants: none 0, GET 1, POST 2.
 */
package com.app.model;

public interface IRequest
{
    public static final int REQUEST_TYPE_NONE = 0x0;
    public static final int REQUEST_TYPE_GET = 0x1;
    public static final int REQUEST_TYPE_POST = 0x2;
}
