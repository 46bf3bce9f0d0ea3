// Stand-in for the shared token authorization model; the DW stand-in signs nobody in, so it holds nothing.
package com.kingdee.bos.qing.common.authorization.model;

public class TokenAuthModel {
}
