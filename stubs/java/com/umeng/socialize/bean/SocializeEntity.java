// Stand-in for the umeng share SDK's SocializeEntity: a plain type, written from this app's calls.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
