#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

// The particle buffer turned into blue water: where the particles overlap enough the water is
// solid, a thin rim fades out, and elsewhere nothing is drawn.
void main()
{
    float amount = texture2D(u_texture, v_texCoords).a;
    float water = smoothstep(0.35, 0.5, amount);
    gl_FragColor = vec4(0.36, 0.0, 0.89, water * v_color.a);
}
