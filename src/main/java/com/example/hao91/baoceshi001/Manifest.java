/*
 * Exposes one permission name as a constant nested in a permission class.
 */
package com.example.hao91.baoceshi001;

 public final class Manifest {
  public Manifest() {
  }
  public static final class permission {
   public static final String JPUSH_MESSAGE = "com.play.wlgamequczF.permission.JPUSH_MESSAGE";

   public permission() {
   }
  }
 }
