// Plain stand-in for the missing brush shader asset: the default brush shading (shape * colour * mask * pressure).
uniform sampler2D mask_texture;
uniform sampler2D shape_texture;
varying highp vec2 v_brushTextureCoordinate;
varying highp vec2 v_canvasTextureCoordinate;
uniform highp vec4 brush_color;
uniform highp float pressure;
#ifdef USES_TEXTURE
uniform sampler2D texture_texture;
varying highp vec2 v_textureTextureCoordinate;
#endif
void main() {
    highp float alpha = texture2D(mask_texture, v_canvasTextureCoordinate).a * pressure;
#ifdef USES_TEXTURE
    alpha = alpha * texture2D(texture_texture, v_textureTextureCoordinate).r;
#endif
    gl_FragColor = texture2D(shape_texture, v_brushTextureCoordinate) * brush_color * alpha;
}
