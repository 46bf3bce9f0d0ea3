// Stand-in for the DW's OpenAPI tree root: the dataspaces' folder nodes.
package com.kingdee.bos.qing.openapi.dw.response;

import java.util.List;

public class DefaultNode extends AbstractNode {

    private final List<AbstractNode> dataspaceList;

    public DefaultNode(List<AbstractNode> dataspaceList) {
        this.dataspaceList = dataspaceList;
    }

    public List<AbstractNode> getDataspaceList() {
        return dataspaceList;
    }
}
