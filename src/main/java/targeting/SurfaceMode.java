/*
 * Three learning modes, each with its own profile: two use linear acceleration-based features and
 * one uses velocity features. The flattener's config passes 100 where the others pass 50.
 */
package targeting;

import java.util.EnumMap;
import java.util.function.Function;

public enum SurfaceMode {
   SURF_ADAPTIVE(new Profile(new RandomEscapeModel(true), new FeaturizerConfig(new LinearFeatures(FeatureSpec.kAccLatDirLegacy), 50))),
   SURF_ANTI_RANDOM(new Profile(new RandomEscapeModel(false), new FeaturizerConfig(new VelocityFeatures(FeatureSpec.kVelLatDir), 50))),
   FLATTENER(new Profile(new RandomEscapeModel(true), new FeaturizerConfig(new LinearFeatures(FeatureSpec.kAccLatDir), 100)));

   public final Profile config;

   private SurfaceMode(Profile config) {
      this.config = config;
   }

   /**
    * Builds an EnumMap with one entry per mode, in declaration order, by applying function to each
    * mode; it is used for both cells and consumers.
    */
   public static EnumMap toMap(Function function) {
      SurfaceMode[] modes;
      EnumMap map = new EnumMap(SurfaceMode.class);
      int length = (modes = values()).length;

      for(int i = 0; i < length; ++i) {
         SurfaceMode mode = modes[i];
         map.put(mode, function.apply(mode));
      }

      return map;
   }
}
