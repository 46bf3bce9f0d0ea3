// Stand-in for the remote galaxy SC (supply chain) service's response type FutureDullResponse.
package com.kingdee.bos.qing.openapi.galaxy.sc.response;

import standin.GalaxyResponse;

public class FutureDullResponse extends GalaxyResponse {
}
