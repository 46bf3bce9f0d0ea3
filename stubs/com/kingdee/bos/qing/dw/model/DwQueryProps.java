// Stand-in for the DW's query properties: auth model, fetch size, language and timeouts.
package com.kingdee.bos.qing.dw.model;

import com.kingdee.bos.qing.common.authorization.model.TokenAuthModel;

public class DwQueryProps {

    private TokenAuthModel authModel;
    private int fetchSize;
    private String language;
    private int connectionTimeoutInSec;
    private int socketTimeoutInSec;

    public TokenAuthModel getAuthModel() {
        return authModel;
    }

    public void setAuthModel(TokenAuthModel authModel) {
        this.authModel = authModel;
    }

    public int getFetchSize() {
        return fetchSize;
    }

    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getConnectionTimeoutInSec() {
        return connectionTimeoutInSec;
    }

    public void setConnectionTimeoutInSec(int connectionTimeoutInSec) {
        this.connectionTimeoutInSec = connectionTimeoutInSec;
    }

    public int getSocketTimeoutInSec() {
        return socketTimeoutInSec;
    }

    public void setSocketTimeoutInSec(int socketTimeoutInSec) {
        this.socketTimeoutInSec = socketTimeoutInSec;
    }
}
