// Stand-in for the DW's OpenAPI tree node: the base of the root, folder (dataspace) and leaf (table) nodes.
package com.kingdee.bos.qing.openapi.dw.response;

public abstract class AbstractNode {
}
