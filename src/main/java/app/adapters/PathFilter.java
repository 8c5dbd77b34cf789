package app.adapters;

import app.models.AssetModel;

/**
 * Matches an AssetModel when its path passes the same path check that indexOfPath uses.
 */
final class PathFilter extends bl.s_2<Boolean> implements al.l_2<AssetModel, Boolean> {
   final String path;

   PathFilter(String path) {
      super(1);
      this.path = path;
   }

   @Override
   public final Boolean invoke(AssetModel it) {
      return jl.h_2.u(it.getPath(), this.path, false, 2, null);
   }
}
