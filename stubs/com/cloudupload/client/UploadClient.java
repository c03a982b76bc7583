// Stand-in for the cloud upload SDK (com.cloudupload): holds the upload token the server issued.
package com.cloudupload.client;

public class UploadClient {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
