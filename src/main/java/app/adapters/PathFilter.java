/*
 * A predicate for Kotlin's removeAll that is true for an AssetModel whose path equals the captured
 * path, case-sensitively, with null matching null.
 */
package app.adapters;

import models.AssetModel;

final class PathFilter extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<AssetModel, Boolean> {
   final String path;

   PathFilter(String path) {
      super(1);
      this.path = path;
   }

   @Override
   public final Boolean invoke(AssetModel it) {
      return kotlin.text.StringsKt.equals(it.getPath(), this.path, false);
   }
}
