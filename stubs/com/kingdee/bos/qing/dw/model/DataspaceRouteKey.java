// Stand-in for the DW's route to a dataspace; here a dataspace is the database schema of that name.
package com.kingdee.bos.qing.dw.model;

public class DataspaceRouteKey {

    private final String dataspaceName;
    private final boolean preset;

    private DataspaceRouteKey(String dataspaceName, boolean preset) {
        this.dataspaceName = dataspaceName;
        this.preset = preset;
    }

    public static DataspaceRouteKey routeByDataspaceName(String dataspaceName, boolean preset) {
        return new DataspaceRouteKey(dataspaceName, preset);
    }

    public String getDataspaceName() {
        return dataspaceName;
    }

    public boolean isPreset() {
        return preset;
    }
}
