/*
 * Builds the navigation actions used with AndroidX Navigation, each pairing one fixed action id
 * from R.id with a single String "filter" argument. There are five nested classes, one per action.
 * A caller gets an instance from the matching static factory, may replace the filter with
 * setFilter, and hands it to the navigation library, which reads getActionId and getArguments to
 * pick the action and build the destination's Bundle. The five classes share no state, and each
 * keeps its filter in its own private map. Two instances are equal only when they are the same
 * class and carry equal filters, so they can be compared or used as hash keys.
 */
package com.galvato.plus;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class MainNavDirections {

  /**
   * Private, so the class is never instantiated; it only groups the static factories and the
   * nested action types.
   */
  private MainNavDirections() {
  }

  /**
   * The factories are the only way to create the actions, because each nested class has a private
   * constructor that the enclosing class can still call. The filter may be null and is stored as
   * given.
   */
  public static ActionGlobalFilteredPlayer actionGlobalFilteredPlayer(String filter) {
    return new ActionGlobalFilteredPlayer(filter);
  }

  public static ActionGlobalFilteredGallery actionGlobalFilteredGallery(String filter) {
    return new ActionGlobalFilteredGallery(filter);
  }

  public static ActionGlobalFilteredTv actionGlobalFilteredTv(String filter) {
    return new ActionGlobalFilteredTv(filter);
  }

  public static ActionGlobalFilteredHome actionGlobalFilteredHome(String filter) {
    return new ActionGlobalFilteredHome(filter);
  }

  public static ActionGlobalFilteredSport actionGlobalFilteredSport(String filter) {
    return new ActionGlobalFilteredSport(filter);
  }

  /**
   * The other four nested classes repeat this logic and differ only in class name and action id,
   * so a change here usually belongs in all five.
   */
  public static class ActionGlobalFilteredPlayer implements NavDirections {
    /**
     * Raw map keyed by argument name that only ever receives "filter" with String values, so the
     * casts in the getters cannot fail. Nothing removes the key, so it is present from
     * construction onward.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalFilteredPlayer(String filter) {
      // The key is stored even when filter is null, so a null filter still counts as a given
      // argument rather than being left out.
      this.arguments.put("filter", filter);
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalFilteredPlayer setFilter(String filter) {
      // Overwrites the stored filter and returns this so calls can chain:
      // actionGlobalFilteredPlayer("a").setFilter("b") ends with filter "b". Because equals and
      // hashCode read the filter, changing it after the object is placed in a hash-based
      // collection changes its hash.
      this.arguments.put("filter", filter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a caller can modify the result without affecting
      // this action.
      Bundle __result = new Bundle();
      // Always true, given the constructor; for a null filter the Bundle still gets the "filter"
      // key mapped to null.
      if (arguments.containsKey("filter")) {
        String filter = (String) arguments.get("filter");
        __result.putString("filter", filter);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant per class, and this id alone selects the navigation action; the filter never
      // changes it.
      return R.id.action_global_filteredPlayer;
    }

    @SuppressWarnings("unchecked")
    public String getFilter() {
      return (String) arguments.get("filter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class comparison, so a Gallery action with the same filter and a Player action are
      // never equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalFilteredPlayer that = (ActionGlobalFilteredPlayer) object;
      // Both sides always hold the key, so this check never decides the result; equality rests on
      // the filter and action id below.
      if (arguments.containsKey("filter") != that.arguments.containsKey("filter")) {
        return false;
      }
      // Compares allowing nulls: two null filters are equal, a null and a non-null filter are not,
      // and otherwise String.equals decides.
      if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the same fields as equals, so equal actions hash equally. With filter null: 31 * 1 +
      // 0 = 31, then 31 * 31 + actionId = 961 + actionId. With filter "a" (hash 97): 31 + 97 =
      // 128, then 128 * 31 = 3968 + actionId.
      int result = 1;
      result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives, for example, "ActionGlobalFilteredPlayer(actionId=<integer id>){filter=null}" when
      // the filter is null.
      return "ActionGlobalFilteredPlayer(actionId=" + getActionId() + "){"
          + "filter=" + getFilter()
          + "}";
    }
  }

  /**
   * Same contract as ActionGlobalFilteredPlayer, but targets the gallery action id.
   */
  public static class ActionGlobalFilteredGallery implements NavDirections {
    /**
     * Each instance has its own map, so Gallery and Player objects never share arguments.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalFilteredGallery(String filter) {
      this.arguments.put("filter", filter);
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalFilteredGallery setFilter(String filter) {
      this.arguments.put("filter", filter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filter")) {
        String filter = (String) arguments.get("filter");
        __result.putString("filter", filter);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id and the class name are all that set the Gallery action apart from the other four.
      return R.id.action_global_filteredGallery;
    }

    @SuppressWarnings("unchecked")
    public String getFilter() {
      return (String) arguments.get("filter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalFilteredGallery that = (ActionGlobalFilteredGallery) object;
      // As in the Player action, this check is never decisive because the constructor always
      // stores the key.
      if (arguments.containsKey("filter") != that.arguments.containsKey("filter")) {
        return false;
      }
      if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalFilteredGallery(actionId=" + getActionId() + "){"
          + "filter=" + getFilter()
          + "}";
    }
  }

  /**
   * Same arguments, equality and hashing as the Player action, with its own action id.
   */
  public static class ActionGlobalFilteredTv implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalFilteredTv(String filter) {
      this.arguments.put("filter", filter);
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalFilteredTv setFilter(String filter) {
      this.arguments.put("filter", filter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filter")) {
        String filter = (String) arguments.get("filter");
        // A null filter is still written under "filter", as in the other actions.
        __result.putString("filter", filter);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed per class; instances differing only in filter share this id.
      return R.id.action_global_filteredTv;
    }

    @SuppressWarnings("unchecked")
    public String getFilter() {
      return (String) arguments.get("filter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalFilteredTv that = (ActionGlobalFilteredTv) object;
      if (arguments.containsKey("filter") != that.arguments.containsKey("filter")) {
        return false;
      }
      if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalFilteredTv(actionId=" + getActionId() + "){"
          + "filter=" + getFilter()
          + "}";
    }
  }

  /**
   * Same structure as the Player action; only the class name and action id differ.
   */
  public static class ActionGlobalFilteredHome implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalFilteredHome(String filter) {
      this.arguments.put("filter", filter);
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalFilteredHome setFilter(String filter) {
      this.arguments.put("filter", filter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filter")) {
        String filter = (String) arguments.get("filter");
        __result.putString("filter", filter);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Read by equals and hashCode as well as by the navigation library.
      return R.id.action_global_filteredHome;
    }

    @SuppressWarnings("unchecked")
    public String getFilter() {
      return (String) arguments.get("filter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalFilteredHome that = (ActionGlobalFilteredHome) object;
      if (arguments.containsKey("filter") != that.arguments.containsKey("filter")) {
        return false;
      }
      if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalFilteredHome(actionId=" + getActionId() + "){"
          + "filter=" + getFilter()
          + "}";
    }
  }

  /**
   * Last of the five actions, built the same way as the Player action.
   */
  public static class ActionGlobalFilteredSport implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalFilteredSport(String filter) {
      this.arguments.put("filter", filter);
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalFilteredSport setFilter(String filter) {
      this.arguments.put("filter", filter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filter")) {
        String filter = (String) arguments.get("filter");
        __result.putString("filter", filter);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_filteredSport;
    }

    @SuppressWarnings("unchecked")
    public String getFilter() {
      return (String) arguments.get("filter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalFilteredSport that = (ActionGlobalFilteredSport) object;
      // Never decisive, since every constructor call stores the key.
      if (arguments.containsKey("filter") != that.arguments.containsKey("filter")) {
        return false;
      }
      if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same formula as the other actions: a null filter contributes 0, giving 961 + actionId.
      result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Used only for display; the output names the class, the integer action id and the filter,
      // including a null filter.
      return "ActionGlobalFilteredSport(actionId=" + getActionId() + "){"
          + "filter=" + getFilter()
          + "}";
    }
  }
}
