/*
 * Builds a controller from its class name through reflection, so the controller is chosen at run
 * time from a string.
 */
package de.zalrato.vineyardcloud.bonitur.util;

import androidx.fragment.app.FragmentActivity;

import de.zalrato.vineyardcloud.bonitur.controller.Controller;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ControllerFactory {

    private static final String CLASS_PATH_CONTROLLER = "de.zalrato.vineyardcloud.bonitur.controller.";

    /**
     * controllerName must be a simple class name in the controller package, and that class needs a
     * constructor taking exactly FragmentActivity, TaskExtended and VineyardExtended. Each listed
     * reflection failure, including an exception thrown inside that constructor, is printed and
     * null is returned, so callers must check for null; a class that is not a Controller fails the
     * cast uncaught.
     */
    public static Controller resolveViewController(String controllerName, FragmentActivity activity, TaskExtended currentTask, VineyardExtended currentVineyard) {
        Class viewClass;
        Controller controller = null;
        try {
            viewClass = Class.forName(CLASS_PATH_CONTROLLER + controllerName);
            Constructor constructor = viewClass.getDeclaredConstructor(FragmentActivity.class, TaskExtended.class, VineyardExtended.class);
            controller = (Controller) constructor.newInstance(activity, currentTask, currentVineyard);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return controller;
    }
}
