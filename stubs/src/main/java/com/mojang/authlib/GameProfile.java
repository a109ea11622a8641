// Stand-in for Mojang's authlib: a player's account id and name.
package com.mojang.authlib;

public record GameProfile(java.util.UUID id, String name) {
}
