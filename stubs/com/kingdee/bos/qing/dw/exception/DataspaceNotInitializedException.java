// Stand-in for the DW's exception for a dataspace that does not exist (is not initialized).
package com.kingdee.bos.qing.dw.exception;

public class DataspaceNotInitializedException extends RuntimeException {

    private final String dataspaceName;

    public DataspaceNotInitializedException(String dataspaceName) {
        super("dataspace not initialized: " + dataspaceName);
        this.dataspaceName = dataspaceName;
    }

    public String getDataspaceName() {
        return dataspaceName;
    }
}
