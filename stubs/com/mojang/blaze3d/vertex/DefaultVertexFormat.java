// Stand-in for Minecraft 1.20.1 (not the game): the vertex layouts the mod names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** NEW_ENTITY */
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");
    /** PARTICLE */
    public static final VertexFormat f_85813_ = new VertexFormat("particle");
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
    /** POSITION_TEX */
    public static final VertexFormat f_85817_ = new VertexFormat("position_tex");
    /** POSITION_COLOR_TEX_LIGHTMAP */
    public static final VertexFormat f_85820_ = new VertexFormat("position_color_tex_lightmap");
}
