/*
 * A mutable holder that the sending task fills in. data, type and message are set separately, so a
 * caller checks the type first and trusts data as a good body only when the type is NONE. A new
 * instance starts as NONE with null data and message, which is how a success looks.
 */
package com.library.galvilor;

/**
 * The outcome of a web-service call: the body in data (also the error body for BAD_REQUEST and
 * TOKEN_EXPIRED), or the kind of failure and its message.
 */
public class ServiceResponse {

    public enum ResponseExceptionType {
        NONE, NOCONNECTION, RESPONSE_TIMEOUT, CONNECTION_TIMEOUT, IOEXCEPTION, SETTING_OFF, OTHER,
        BAD_REQUEST, TOKEN_EXPIRED, INTERNAL_ERROR, UNKONWN, NOT_FOUND, FUTURE_DATE, GROUP_ARCHIVED,
        CERTIFICATE_EXCEPTION, CLIENT_PROTOCOL_EXCEPTION
    }

    private Object data;
    /**
     * Nothing resets it, so it changes only through the setter.
     */
    private ResponseExceptionType responseExceptionType = ResponseExceptionType.NONE;
    private String exceptionMessage;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ResponseExceptionType getResponseExceptionType() {
        return responseExceptionType;
    }

    public void setResponseExceptionType(ResponseExceptionType responseExceptionType) {
        this.responseExceptionType = responseExceptionType;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    @Override
    public String toString() {
        // With message "m" and null data this prints ServiceResponse{NOT_FOUND, m, null}; with no
        // message, the message and its comma are left out.
        return "ServiceResponse{" + responseExceptionType + ", " + (exceptionMessage != null ? exceptionMessage + ", " : "") + data + "}";
    }
}
