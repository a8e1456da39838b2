package app.media;

import app.drm.HttpResponse;
import z0.v_2;

/**
 * Response holding either a body or the exception that prevented one;
 * the status code is taken from the exception where it carries one.
 */
public class ResponseData implements HttpResponse {

    private byte[] data;
    private Exception exception;
    private v_2 httpException;

    /**
     * The body is an empty array. A v_2 exception also supplies the status code from its k field.
     */
    public ResponseData(Exception exception) {
        data = new byte[0];
        this.exception = exception;
        if (exception instanceof v_2) {
            httpException = (v_2) exception;
        }
    }

    public ResponseData(byte[] bArr) {
        data = bArr;
    }


    @Override
    public String getStatusCode() {
        // Gives 200 with no exception, the k field for a v_2 exception and "0" otherwise.
        int i = 0;
        if (exception == null) {
            i = 200;
        }
        v_2 httpException = this.httpException;
        return String.valueOf(httpException != null ? httpException.k : i);
    }

    @Override
    public byte[] getBody() {
        return data;
    }

}
