/*
 * Unchecked exception that carries a server error code string alongside its message.
 */
package com.nordaro.tcfeiren.error;

public class HttpResponseErrorException extends RuntimeException{
    public String errorCode;

    public HttpResponseErrorException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
