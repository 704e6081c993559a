/*
 * Draws one of two fixed vector icons as Compose content: the settings icon for variant 0 and the
 * back icon otherwise. apply2 first decides from the changed bits whether the group can be
 * skipped. If not, it reads the ImageVector cached in a static field, builds it from path nodes on
 * first use, and passes it with AppColors.onSurface to IconView.icon. The two shared instances are
 * created in the static initializer, and SettingsIcons and BackIcons wrap them as composable
 * lambdas.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;

import graphics.Color;

import material.IconView;

import vector.IconBuilder;

import java.util.ArrayList;
import java.util.List;

import app.functional.BinaryFunction;

import components.TunnelComponents;

import icons.StatusIcons;

import kotlin.Unit;

public final class ComposeLambdaHolder implements BinaryFunction {
    public static final ComposeLambdaHolder back;
    public static final ComposeLambdaHolder settings;
    /**
     * Zero selects the settings icon; every other value, including the 1 used by back, takes the
     * back-icon branch.
     */
    public final int variant;

    static {
        ComposeLambdaHolder settingsHolder = new ComposeLambdaHolder(0);
        settings = settingsHolder;
        back = new ComposeLambdaHolder(1);
    }

    public ComposeLambdaHolder(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply2(Object composerArg, Object changed) {
        Unit unit = Unit.INSTANCE;

        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Only the low two bits of changed are read: when they equal 2 and the composer is
                // skipping, nothing is drawn. For example, changed 6 gives 6 & 3 = 2 and may skip,
                // while 0, 1 or 3 always draw.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ImageVector settingsIcon = TunnelComponents.settingsIcon;

                    // The vector is cached in the static field TunnelComponents.settingsIcon. Only
                    // a call that finds it null builds the path, and later calls that find it set
                    // reuse the stored vector.
                    if (settingsIcon == null) {
                        IconBuilder builder = new IconBuilder("Filled.Settings", false);
                        int fillType = VectorKt.getDefaultFillType();

                        Brush fill = Color.solid(Color.Black);
                        // Commands go in both through PathBuilder methods and by adding PathNode
                        // objects straight to the list from getNodes, and they form one ordered
                        // sequence. Each relative command starts where the previous one ended, so
                        // no line may be reordered.
                        PathBuilder path = new PathBuilder();
                        List nodes = path.getNodes();

                        nodes.add(new PathNode.MoveTo(19.14f, 12.94f));
                        path.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        path.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        path.lineToRelative(2.03f, -1.58f);

                        path.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        path.lineToRelative(-1.92f, -3.32f);
                        path.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        path.lineToRelative(-2.39f, 0.96f);
                        path.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);

                        // This lineTo is absolute, unlike the relative calls around it, so it
                        // places the point regardless of earlier offsets.
                        path.lineTo(14.4f, 2.81f);

                        path.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        nodes.add(new PathNode.RelativeHorizontalTo(-3.84f));
                        path.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);

                        path.lineTo(9.25f, 5.35f);
                        nodes.add(new PathNode.CurveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f));
                        path.lineTo(5.24f, 5.33f);
                        path.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        path.lineTo(2.74f, 8.87f);

                        nodes.add(new PathNode.CurveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f));
                        path.lineToRelative(2.03f, 1.58f);
                        nodes.add(new PathNode.CurveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f));
                        nodes.add(new PathNode.RelativeReflectiveCurveTo(0.02f, 0.64f, 0.07f, 0.94f));
                        path.lineToRelative(-2.03f, 1.58f);
                        path.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        path.lineToRelative(1.92f, 3.32f);
                        path.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        path.lineToRelative(2.39f, -0.96f);

                        path.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        path.lineToRelative(0.36f, 2.54f);
                        path.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        nodes.add(new PathNode.RelativeHorizontalTo(3.84f));
                        path.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        path.lineToRelative(0.36f, -2.54f);
                        path.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        path.lineToRelative(2.39f, 0.96f);
                        path.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        path.lineToRelative(1.92f, -3.32f);
                        path.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        path.lineTo(19.14f, 12.94f);
                        PathNode.Close close = PathNode.Close.INSTANCE;

                        // Close ends the first subpath; the MoveTo below opens a second subpath in
                        // the same path, filled with the same brush.
                        nodes.add(close);
                        nodes.add(new PathNode.MoveTo(12.0f, 15.6f));
                        path.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        nodes.add(new PathNode.RelativeReflectiveCurveTo(1.62f, -3.6f, 3.6f, -3.6f));
                        nodes.add(new PathNode.RelativeReflectiveCurveTo(3.6f, 1.62f, 3.6f, 3.6f));
                        nodes.add(new PathNode.ReflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f));

                        nodes.add(close);
                        // The whole node list becomes one path of the icon, filled with the solid
                        // black brush created above.
                        IconBuilder.addPath(builder, nodes, fill);
                        ImageVector built = builder.build();
                        // Stored before drawing, so the next composition skips the build.
                        TunnelComponents.settingsIcon = built;
                        settingsIcon = built;
                    }

                    ImageVector icon = settingsIcon;

                    IconView.icon(icon, "Settings", null, AppColors.onSurface, composer, 3120);
                    return unit;
                }
                // Skip case: the composer jumps past this group, and the cached icon is not read.
                composer.skipToGroupEnd();
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The back vector has its own cache field, StatusIcons.backIcon, separate from
                    // the settings one and following the same null-then-build rule.
                    ImageVector backIcon = StatusIcons.backIcon;
                    if (backIcon == null) {
                        IconBuilder builder = new IconBuilder("AutoMirrored.Filled.ArrowBack", true);
                        int fillType = VectorKt.getDefaultFillType();
                        Brush fill = Color.solid(Color.Black);
                        // Capacity 32 only presizes the list; ten commands plus Close are added.
                        ArrayList nodes = new ArrayList<>(32);

                        nodes.add(new PathNode.MoveTo(20.0f, 11.0f));
                        nodes.add(new PathNode.HorizontalTo(7.83f));
                        nodes.add(new PathNode.RelativeLineTo(5.59f, -5.59f));
                        nodes.add(new PathNode.LineTo(12.0f, 4.0f));
                        // Worked trace: after LineTo(12, 4), RelativeLineTo(-8, 8) reaches (4,
                        // 12), and the next RelativeLineTo(8, 8) reaches (12, 20).
                        nodes.add(new PathNode.RelativeLineTo(-8.0f, 8.0f));
                        nodes.add(new PathNode.RelativeLineTo(8.0f, 8.0f));
                        nodes.add(new PathNode.RelativeLineTo(1.41f, -1.41f));
                        nodes.add(new PathNode.LineTo(7.83f, 13.0f));
                        nodes.add(new PathNode.HorizontalTo(20.0f));
                        // After HorizontalTo(20) at y 13, RelativeVerticalTo(-2) returns to (20,
                        // 11), the MoveTo start, before Close.
                        nodes.add(new PathNode.RelativeVerticalTo(-2.0f));

                        nodes.add(PathNode.Close.INSTANCE);
                        IconBuilder.addPath(builder, nodes, fill);
                        ImageVector built = builder.build();
                        StatusIcons.backIcon = built;
                        backIcon = built;
                    }
                    IconView.icon(backIcon, "Back", null, AppColors.onSurface, composer, 3120);
                } else {
                    // Same skip rule as the settings branch.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
