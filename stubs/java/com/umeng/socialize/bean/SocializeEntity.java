// Stand-in for the Umeng social SDK's SocializeEntity: the share service's entity handed back to
// SnsPostListener.onComplete; the app never reads it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
