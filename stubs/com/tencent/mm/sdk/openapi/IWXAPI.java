// Stand-in for the WeChat SDK's IWXAPI: the app only declares fields of this type (WeChat pay is not
// wired up), so it has no members.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
