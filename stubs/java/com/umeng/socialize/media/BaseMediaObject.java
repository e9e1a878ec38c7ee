// Stand-in for the Umeng social SDK's media base type: what a share content can carry as its media.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
}
