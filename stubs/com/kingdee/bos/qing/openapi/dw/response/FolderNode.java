// Stand-in for the DW's OpenAPI folder node: one dataspace and its tables' leaf nodes.
package com.kingdee.bos.qing.openapi.dw.response;

import java.util.List;

public class FolderNode extends AbstractNode {

    private final String dataspaceId;
    private final String dataspaceName;
    private final String creatorName;
    private final boolean preset;
    private final List<AbstractNode> tableList;

    public FolderNode(String dataspaceId, String dataspaceName, String creatorName, boolean preset,
            List<AbstractNode> tableList) {
        this.dataspaceId = dataspaceId;
        this.dataspaceName = dataspaceName;
        this.creatorName = creatorName;
        this.preset = preset;
        this.tableList = tableList;
    }

    public String getDataspaceId() {
        return dataspaceId;
    }

    public String getDataspaceName() {
        return dataspaceName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public boolean isPreset() {
        return preset;
    }

    public List<AbstractNode> getTableList() {
        return tableList;
    }
}
