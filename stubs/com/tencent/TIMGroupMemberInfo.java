// Plain stand-in for the Tencent IM SDK (live/IM service can't be had here): a group member.
package com.tencent;

public class TIMGroupMemberInfo {
}
