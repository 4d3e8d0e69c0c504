/*
 * Builds the editor's brush presets and hands them out as fresh objects. Each static method
 * forwards to the shared Companion instance, which creates new brushes on every call. It does so
 * by passing an anonymous configuration block to the PaintBrush or FillBrush constructor. Each
 * block sets names, a preview resource, assets read through ContextExtKt, and numeric tuning
 * values. brushes returns twelve presets with the fill brush first, exceptZeroBrushes returns the
 * same eleven paint presets without it, and eraser returns one brush whose color is fixed. An
 * IOException inside a block is printed and swallowed, so the block still runs its remaining
 * setters.
 */
package com.norterix.moke.features.editor.brushes;

import android.content.Context;

import com.norterix.moke.R;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Holds no state of its own; every result is built anew from the Context passed in, so callers get
 * distinct brush objects on each call.
 */
public final class BrushManager {
    /**
     * Internal name of the FillBrush preset, which brushes puts at index 0; no brush in
     * exceptZeroBrushes carries this name.
     */
    public static final String DEFAULT_PHONE_BRUSH_NAME = "填充";
    /**
     * Internal name of the pencil.png-on-paper.png preset, which appears in both lists: index 1 of
     * brushes and index 0 of exceptZeroBrushes.
     */
    public static final String DEFAULT_TABLET_BRUSH_NAME = "铅笔";

    /**
     * The one shared instance the static methods delegate to, so
     * BrushManager.Companion.brushes(ctx) and BrushManager.brushes(ctx) give equivalent results.
     */
    public static final Companion Companion = new Companion();

    /**
     * Builds a new eraser on each call, re-reading its image asset every time.
     */
    public static Brush eraser(Context context) {
        return Companion.eraser(context);
    }

    /**
     * Same eleven paint presets as brushes, in the same relative order, without the fill brush.
     */
    public static List<Brush> exceptZeroBrushes(Context context) {
        return Companion.exceptZeroBrushes(context);
    }

    /**
     * Twelve newly built presets; every call reads all brush images and shaders from assets again.
     */
    public static List<Brush> brushes(Context context) {
        return Companion.brushes(context);
    }

    // Gradient brush setups that are not part of the brush lists.
    public static class RadialGradientSetup implements Function1<GradientBrush, Unit> {
        /**
         * Kept so invoke can resolve the display name from string resources; the Context stays
         * referenced for as long as this setup object lives.
         */
        final Context context;

        /**
         * Package-private, so only code in this package can create the setup.
         */
        RadialGradientSetup(Context context) {
            this.context = context;
        }

        @Override
        public final Unit invoke(GradientBrush receiver) {
            // The internal name is a fixed literal while the display name comes from resources, so
            // the two can differ by locale.
            receiver.setName("径向渐变");
            receiver.setDisplayName(context.getString(R.string.brush_name_radial));
            receiver.setSample(R.drawable.sample_radial);
            receiver.setType(GradientBrush.Type.RADIAL);
            // Alpha 1 and no intermediate strokes match the linear setup exactly; only the names,
            // sample drawable and Type separate the two.
            receiver.setAlpha(1f);
            receiver.setDrawsIntermediateStrokes(false);
            return null;
        }
    }

    public static class LinearGradientSetup implements Function1<GradientBrush, Unit> {
        final Context context;

        LinearGradientSetup(Context context) {
            this.context = context;
        }

        @Override
        public final Unit invoke(GradientBrush receiver) {
            receiver.setName("线性渐变");
            // Display name is the same literal as the internal name rather than a resource lookup,
            // so it does not change with locale, unlike the radial setup.
            receiver.setDisplayName("线性渐变");
            receiver.setSample(R.drawable.sample_linear);
            // LINEAR here versus RADIAL in the other setup is the only rendering-type difference
            // between them.
            receiver.setType(GradientBrush.Type.LINEAR);
            receiver.setAlpha(1f);
            receiver.setDrawsIntermediateStrokes(false);
            return null;
        }
    }

    /**
     * Plain nested class whose methods do the real building; the outer static methods and the
     * Companion field both lead here.
     */
    public static final class Companion {

        /**
         * Returns a PaintBrush configured as the eraser; it belongs to neither preset list, so
         * callers get it only through this method.
         */
        public final Brush eraser(Context context) {
            return new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("eraser");
                    receiver.setDisplayName(context.getString(R.string.brush_name_eraser));
                    
                    // If eraser.png can't be read, the stack trace is printed and the setters
                    // below still run, leaving the brush image unset.
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/eraser.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    // Color adjustment is switched off and the color is fixed to 0xFFFFFFFF (all
                    // bits set, int value -1) a few lines below.
                    receiver.setCanAdjustColor(false);
                    receiver.setSize(1f);
                    receiver.setRelativeSize(0.1f);
                    // 0.0078125 is exactly 1/128, the same spacing the airbrush-image preset uses.
                    receiver.setSpacing(0.0078125f);
                    receiver.setAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    // Relative size 0.1 and the pressure effects (alpha 1, scale 0.5) also match
                    // the airbrush-image preset; the base flow alpha of 0.5 is what differs from
                    // its 0.07.
                    receiver.setBaseFlowAlpha(0.5f);
                    receiver.setColor(0xFFFFFFFF);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setPressureScaleEffect(0.5f);
                    return null;
                }
            });
        }

        /**
         * The local variable names don't follow list order; the return statement fixes the order,
         * with the fill brush first and the pastel-sample brush last.
         */
        public final List<Brush> brushes(Context context) {
            // The only preset here with no image or shader assets, so its block can't hit an
            // IOException.
            FillBrush fillBrush = new FillBrush(new Function1<FillBrush, Unit>() {
                public final Unit invoke(FillBrush receiver) {
                    // Uses the phone default name constant, tying this fill preset to
                    // DEFAULT_PHONE_BRUSH_NAME.
                    receiver.setName(DEFAULT_PHONE_BRUSH_NAME);
                    receiver.setDisplayName(context.getString(R.string.brush_name_dry));
                    receiver.setSample(R.drawable.sample_fill);
                    receiver.setPremium(false);
                    receiver.setSize(1f);
                    // Intermediate strokes are off, as in both gradient setups; size 1 matches
                    // every other preset.
                    receiver.setDrawsIntermediateStrokes(false);
                    return null;
                }
            });

            // Pastel-sample preset; the only paint brush here besides the fill brush that sets
            // premium to false explicitly. Several others leave premium untouched, keeping
            // whatever PaintBrush defaults to.
            PaintBrush brush = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("粉彩刷");
                    receiver.setDisplayName("粉彩刷");
                    receiver.setSample(R.mipmap.pastel);
                    receiver.setPremium(false);
                    
                    try {
                        // A failed read of brush.png leaves the brush image unset but the rest of
                        // the settings below still apply.
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/brush.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setPressureAlphaEffect(1f);
                    // ADJUST_FLOW with base flow 0.1, the lowest base flow among the ADJUST_FLOW
                    // presets, tied with the oil-sample preset.
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.1f);
                    receiver.setSize(1f);
                    // 0.0024414062 is 10/4096 (that is, 5/2048).
                    receiver.setSpacing(0.0024414062f);
                    receiver.setRelativeSize(0.08f);
                    return null;
                }
            });

            // Marker preset: its flow alpha of 0.5 is the only one below 1 among the paint
            // presets.
            PaintBrush marker = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("马克笔");
                    receiver.setDisplayName("马克笔");
                    receiver.setSample(R.mipmap.mark);
                    
                    try {
                        // Both images share one try block, so if marker.png fails, noise.png is
                        // never attempted.
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/marker.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/noise.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(0.5f);
                    receiver.setStrokeAlpha(1f);
                    // ADJUST_STROKE, shared only with the circle-image preset; the rest either use
                    // ADJUST_FLOW or leave the alpha type unset.
                    receiver.setAlphaType(AlphaType.ADJUST_STROKE);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    // 0.0021972656 is 9/4096.
                    receiver.setSpacing(0.0021972656f);
                    receiver.setRelativeSize(0.06f);
                    // Texture scale 9 with pressure scale effect 0.3 and no pressure alpha effect.
                    receiver.setTextureScale(9f);
                    receiver.setPressureScaleEffect(0.3f);
                    return null;
                }
            });

            // Flash-sample preset, marked premium; combines a custom fragment shader with a brush
            // image and a canvas image.
            PaintBrush brush1 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("荧光笔");
                    receiver.setDisplayName("荧光笔");
                    receiver.setSample(R.mipmap.flash);
                    receiver.setPremium(true);
                    
                    try {
                        // The shader is read first, so a failure here skips both image reads below
                        // while the numeric settings still apply.
                        receiver.setFragmentShaderSource(ContextExtKt.stringAsset(context, "shaders/brush_metal.fs"));
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/metalBrush.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/static.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    // 0.001953125 is exactly 1/512, also used by the pencil and wood-sample
                    // presets.
                    receiver.setSpacing(0.001953125f);
                    receiver.setTextureScale(9f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setRelativeSize(0.06f);
                    // Brush texture scaling with size is turned off here, as in the water, wood
                    // and spatter presets.
                    receiver.setScaleBrushTextureWithSize(false);
                    return null;
                }
            });

            // Sand-sample preset; its display name is a string resource while its internal name is
            // a fixed literal.
            PaintBrush brush2 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("沙画刷");
                    receiver.setDisplayName(context.getString(R.string.brush_name_sand));
                    receiver.setSample(R.mipmap.sand);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/canyon.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.4f);
                    receiver.setSize(1f);
                    // 0.015625 is 1/64; scatter 30 is a third of the 90 used by the water and
                    // spatter presets.
                    receiver.setSpacing(0.015625f);
                    receiver.setTextureScale(8f);
                    receiver.setRelativeSize(0.1f);
                    receiver.setScatter(30f);
                    return null;
                }
            });

            // Pencil-image preset named by DEFAULT_TABLET_BRUSH_NAME; no alpha type and no premium
            // flag are set, so both keep the PaintBrush defaults.
            PaintBrush brush3 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName(DEFAULT_TABLET_BRUSH_NAME);
                    receiver.setDisplayName(context.getString(R.string.brush_name_pencil));
                    receiver.setSample(R.mipmap.pencil);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/pencil.png"));
                        // paper.png is read only after pencil.png succeeds, since both share the
                        // try block.
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/paper.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.001953125f);
                    // Relative size 0.04 is the smallest of all presets, eraser included.
                    receiver.setRelativeSize(0.04f);
                    receiver.setTextureScale(8f);
                    receiver.setPressureAlphaEffect(1f);
                    return null;
                }
            });

            // Airbrush-image preset; base flow alpha 0.07 is the lowest value in either list.
            PaintBrush brush4 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("彩喷笔");
                    receiver.setDisplayName(context.getString(R.string.brush_name_air));
                    receiver.setSample(R.mipmap.spray);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/airbrush.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setBaseFlowAlpha(0.07f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.0078125f);
                    receiver.setRelativeSize(0.1f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setPressureScaleEffect(0.5f);
                    return null;
                }
            });

            // Water-sample preset, premium; one of two presets that set jitter, scatter and random
            // scale together, the other being spatter.
            PaintBrush brush5 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("水彩刷");
                    receiver.setDisplayName("水彩刷");
                    receiver.setSample(R.mipmap.water);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/watercolor.png"));
                        // watercolorPaper.png is skipped if watercolor.png fails to load.
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/watercolorPaper.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setBaseFlowAlpha(0.4f);
                    receiver.setSize(1f);
                    // 0.0625 is 1/16; the three randomizers below use the same values (0.03, 90,
                    // 25) as the spatter preset.
                    receiver.setSpacing(0.0625f);
                    receiver.setRelativeSize(0.1f);
                    receiver.setTextureScale(8f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setScaleBrushTextureWithSize(false);
                    receiver.setJitter(0.03f);
                    receiver.setScatter(90f);
                    receiver.setRandomScale(25f);
                    return null;
                }
            });

            // Wood-sample preset; reuses marker.png as its brush image, with wood.png as the
            // canvas and a blend shader.
            PaintBrush brush6 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("木材刷");
                    receiver.setDisplayName("木材刷");
                    receiver.setSample(R.mipmap.wood);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/marker.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/wood.png"));
                        // Unlike the flash preset, the shader is read last here, so an image
                        // failure skips the shader while a shader failure leaves both images set.
                        receiver.setFragmentShaderSource(ContextExtKt.stringAsset(context, "shaders/brush_blend.fs"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.001953125f);
                    // Texture scale 4 is the smallest in the lists; the others use 8 or 9 or leave
                    // it unset.
                    receiver.setTextureScale(4f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setRelativeSize(0.06f);
                    receiver.setScaleBrushTextureWithSize(false);
                    return null;
                }
            });

            // Circle-image preset using ADJUST_STROKE with base flow 0.5.
            PaintBrush brush7 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("记号笔");
                    receiver.setDisplayName(context.getString(R.string.brush_name_circle));
                    receiver.setSample(R.mipmap.circle);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/circle.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_STROKE);
                    receiver.setBaseFlowAlpha(0.5f);
                    receiver.setSize(1f);
                    // 0.0014648438 is 6/4096.
                    receiver.setSpacing(0.0014648438f);
                    receiver.setRelativeSize(0.06f);
                    receiver.setTextureScale(9f);
                    return null;
                }
            });

            // Spatter-sample preset, premium; it has the widest spacing, 0.125 or 1/8, and the
            // largest relative size, 0.3.
            PaintBrush brush8 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("飞溅刷");
                    receiver.setDisplayName("飞溅刷");
                    receiver.setSample(R.mipmap.spatter);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/roundsplatter.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    // Base flow alpha 0.9 is the highest in either list.
                    receiver.setBaseFlowAlpha(0.9f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.125f);
                    receiver.setTextureScale(8f);
                    receiver.setRelativeSize(0.3f);
                    receiver.setScaleBrushTextureWithSize(false);
                    receiver.setJitter(0.03f);
                    receiver.setScatter(90f);
                    receiver.setRandomScale(25f);
                    return null;
                }
            });

            // Oil-sample preset; the sparkle marker image is read before the oil shader, so an
            // image failure skips the shader too.
            PaintBrush brush9 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("油画笔");
                    receiver.setDisplayName("油画笔");
                    receiver.setSample(R.mipmap.oil);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/markerSparkle.png"));
                        receiver.setFragmentShaderSource(ContextExtKt.stringAsset(context, "shaders/brush_oil.fs"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.1f);
                    receiver.setSize(1f);
                    // 0.0009765625 is exactly 1/1024, the tightest spacing of all presets.
                    receiver.setSpacing(0.0009765625f);
                    receiver.setTextureScale(8f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setRelativeSize(0.08f);
                    return null;
                }
            });

            // Twelve entries; index 0 is the fill brush and index 1 the DEFAULT_TABLET_BRUSH_NAME
            // preset. Reordering here changes what list positions refer to.
            return CollectionsKt.listOf(fillBrush, brush3, brush7, marker, brush5, brush9, 
                    brush4, brush1, brush8, brush6, brush2, brush);
        }

        /**
         * Rebuilds the eleven paint presets with settings identical to those in brushes, instead
         * of taking brushes(context) and dropping its first entry. A change to any preset must be
         * made in both methods to keep the lists alike.
         */
        public List<Brush> exceptZeroBrushes(Context context) {
            // Pastel-sample preset, identical to its twin in brushes and again placed last in the
            // list.
            PaintBrush brush = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("粉彩刷");
                    receiver.setDisplayName("粉彩刷");
                    receiver.setSample(R.mipmap.pastel);
                    receiver.setPremium(false);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/brush.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.1f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.0024414062f);
                    receiver.setRelativeSize(0.08f);
                    return null;
                }
            });

            // Marker preset, identical to brushes; one try block means noise.png is skipped if
            // marker.png fails.
            PaintBrush marker = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("马克笔");
                    receiver.setDisplayName("马克笔");
                    receiver.setSample(R.mipmap.mark);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/marker.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/noise.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(0.5f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_STROKE);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.0021972656f);
                    receiver.setRelativeSize(0.06f);
                    receiver.setTextureScale(9f);
                    receiver.setPressureScaleEffect(0.3f);
                    return null;
                }
            });

            // Flash-sample preset, same shader-first read order, so a shader failure leaves it
            // without either image.
            PaintBrush brush1 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("荧光笔");
                    receiver.setDisplayName("荧光笔");
                    receiver.setSample(R.mipmap.flash);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setFragmentShaderSource(ContextExtKt.stringAsset(context, "shaders/brush_metal.fs"));
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/metalBrush.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/static.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.001953125f);
                    receiver.setTextureScale(9f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setRelativeSize(0.06f);
                    receiver.setScaleBrushTextureWithSize(false);
                    return null;
                }
            });

            // Sand-sample preset, same values as in brushes: spacing 1/64, scatter 30.
            PaintBrush brush2 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("沙画刷");
                    receiver.setDisplayName(context.getString(R.string.brush_name_sand));
                    receiver.setSample(R.mipmap.sand);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/canyon.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.4f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.015625f);
                    receiver.setTextureScale(8f);
                    receiver.setRelativeSize(0.1f);
                    receiver.setScatter(30f);
                    return null;
                }
            });

            // The DEFAULT_TABLET_BRUSH_NAME preset; it heads this list, so index 0 here matches
            // index 1 of brushes.
            PaintBrush brush3 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName(DEFAULT_TABLET_BRUSH_NAME);
                    receiver.setDisplayName(context.getString(R.string.brush_name_pencil));
                    receiver.setSample(R.mipmap.pencil);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/pencil.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/paper.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.001953125f);
                    receiver.setRelativeSize(0.04f);
                    receiver.setTextureScale(8f);
                    receiver.setPressureAlphaEffect(1f);
                    return null;
                }
            });

            // Airbrush-image preset with the same 1/128 spacing as the eraser.
            PaintBrush brush4 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("彩喷笔");
                    receiver.setDisplayName(context.getString(R.string.brush_name_air));
                    receiver.setSample(R.mipmap.spray);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/airbrush.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setBaseFlowAlpha(0.07f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.0078125f);
                    receiver.setRelativeSize(0.1f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setPressureScaleEffect(0.5f);
                    return null;
                }
            });

            // Water-sample preset, same randomizer values as the spatter preset.
            PaintBrush brush5 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("水彩刷");
                    receiver.setDisplayName("水彩刷");
                    receiver.setSample(R.mipmap.water);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/watercolor.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/watercolorPaper.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setBaseFlowAlpha(0.4f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.0625f);
                    receiver.setRelativeSize(0.1f);
                    receiver.setTextureScale(8f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setScaleBrushTextureWithSize(false);
                    receiver.setJitter(0.03f);
                    receiver.setScatter(90f);
                    receiver.setRandomScale(25f);
                    return null;
                }
            });

            // Wood-sample preset, shader read last, as in brushes.
            PaintBrush brush6 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("木材刷");
                    receiver.setDisplayName("木材刷");
                    receiver.setSample(R.mipmap.wood);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/marker.png"));
                        receiver.setCanvasImage(ContextExtKt.imageAsset(context, "brushes/wood.png"));
                        receiver.setFragmentShaderSource(ContextExtKt.stringAsset(context, "shaders/brush_blend.fs"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.2f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.001953125f);
                    receiver.setTextureScale(4f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setRelativeSize(0.06f);
                    receiver.setScaleBrushTextureWithSize(false);
                    return null;
                }
            });

            // Circle-image preset, spacing 6/4096.
            PaintBrush brush7 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("记号笔");
                    receiver.setDisplayName(context.getString(R.string.brush_name_circle));
                    receiver.setSample(R.mipmap.circle);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/circle.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_STROKE);
                    receiver.setBaseFlowAlpha(0.5f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.0014648438f);
                    receiver.setRelativeSize(0.06f);
                    receiver.setTextureScale(9f);
                    return null;
                }
            });

            // Spatter-sample preset: spacing 1/8, relative size 0.3, base flow 0.9.
            PaintBrush brush8 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("飞溅刷");
                    receiver.setDisplayName("飞溅刷");
                    receiver.setSample(R.mipmap.spatter);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/roundsplatter.png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.9f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.125f);
                    receiver.setTextureScale(8f);
                    receiver.setRelativeSize(0.3f);
                    receiver.setScaleBrushTextureWithSize(false);
                    receiver.setJitter(0.03f);
                    receiver.setScatter(90f);
                    receiver.setRandomScale(25f);
                    return null;
                }
            });

            // Oil-sample preset, spacing 1/1024.
            PaintBrush brush9 = new PaintBrush(new Function1<PaintBrush, Unit>() {
                public final Unit invoke(PaintBrush receiver) {
                    receiver.setName("油画笔");
                    receiver.setDisplayName("油画笔");
                    receiver.setSample(R.mipmap.oil);
                    receiver.setPremium(true);
                    
                    try {
                        receiver.setBrushImage(ContextExtKt.imageAsset(context, "brushes/markerSparkle.png"));
                        receiver.setFragmentShaderSource(ContextExtKt.stringAsset(context, "shaders/brush_oil.fs"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    receiver.setFlowAlpha(1f);
                    receiver.setStrokeAlpha(1f);
                    receiver.setAlphaType(AlphaType.ADJUST_FLOW);
                    receiver.setBaseFlowAlpha(0.1f);
                    receiver.setSize(1f);
                    receiver.setSpacing(0.0009765625f);
                    receiver.setTextureScale(8f);
                    receiver.setPressureAlphaEffect(1f);
                    receiver.setRelativeSize(0.08f);
                    return null;
                }
            });

            // Same order as brushes from its index 1 on, so entry i here corresponds to entry i +
            // 1 there.
            return CollectionsKt.listOf(brush3, brush7, marker, brush5, brush9, brush4, 
                    brush1, brush8, brush6, brush2, brush);
        }
    }

}
