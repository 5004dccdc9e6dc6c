// Stand-in for the TACZ API (not the mod): plain API stand-in with the members MovieMaker calls; TACZ is not loaded.
package com.tacz.guns.api.item.attachment;

public enum AttachmentType {
    SCOPE, MUZZLE, STOCK, GRIP, LASER, EXTENDED_MAG, NONE
}
