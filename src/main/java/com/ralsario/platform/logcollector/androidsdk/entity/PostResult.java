/*
 * Holds the outcome of a post request: a numeric code, the response text and the raw response
 * bytes, all filled through its setters.
 */
package com.ralsario.platform.logcollector.androidsdk.entity;

public class PostResult {
    /**
     * Stays -1 until setResultCode is called, so -1 means no code was recorded.
     */
    private int resultCode = -1;
    private String resultString;
    private byte[] resultBytes;

    public byte[] getResultBytes() {
        return resultBytes;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultString() {
        return resultString;
    }

    public void setResultBytes(byte[] resultBytes) {
        this.resultBytes = resultBytes;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    @Override
    public String toString() {
        // Leaves resultBytes out of the text.
        return "PostResult{" +
                "resultCode=" + resultCode +
                ", resultString='" + resultString + '\'' +
                '}';
    }
}
