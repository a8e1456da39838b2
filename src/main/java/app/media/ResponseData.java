package app.media;

import app.drm.HttpResponse;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;

/**
 * Response holding either a body or the exception that prevented one;
 * the status code is taken from the exception where it carries one.
 */
public class ResponseData implements HttpResponse {

    private byte[] data;
    private Exception exception;
    private InvalidResponseCodeException httpException;

    /**
     * The body is an empty array. An InvalidResponseCodeException, or an exception caused by one, also supplies the status code.
     */
    public ResponseData(Exception exception) {
        data = new byte[0];
        this.exception = exception;
        if (exception instanceof InvalidResponseCodeException) {
            httpException = (InvalidResponseCodeException) exception;
        } else if (exception != null && exception.getCause() instanceof InvalidResponseCodeException) {
            httpException = (InvalidResponseCodeException) exception.getCause();
        }
    }

    public ResponseData(byte[] data) {
        this.data = data;
    }


    @Override
    public String getStatusCode() {
        // Gives 200 with no exception, the response code of an InvalidResponseCodeException and "0" otherwise.
        int defaultStatusCode = 0;
        if (exception == null) {
            defaultStatusCode = 200;
        }
        InvalidResponseCodeException httpException = this.httpException;
        return String.valueOf(httpException != null ? httpException.responseCode : defaultStatusCode);
    }

    @Override
    public byte[] getBody() {
        return data;
    }

}
