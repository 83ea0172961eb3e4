/*
 * Keeps one shared registry of open activities so the whole app can be closed at once. Activities
 * register through getInstance in onCreate and unregister in onDestroy. exitApp calls finish on
 * each activity still registered, in registration order, and then ends the process with
 * System.exit(0).
 */
package com.veldania.sycd;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppManager extends Application {
     private List activities = new LinkedList();  
       

     private static AppManager instance;  
       

     private AppManager() {  
          
     }  

     /**
      * Built on the first call; every later call returns that same object.
      */
     public static AppManager getInstance() {  
         if (instance == null) {  
             instance = new AppManager();  
         }  
         return instance;  
     }  
       

     /**
      * Each activity adds itself on create and removes itself on destroy, so the list holds only
      * live ones.
      */
     public void addActivity(Activity activity) {  
         activities.add(activity);  
     }  

     public void removeActivity(Activity activity) {
         activities.remove(activity);
     }

     public void exitApp() {  
         for (Iterator it=activities.iterator(); it.hasNext();){
        	    ((Activity)it.next()).finish();    
        	} 
         System.exit(0);  
     }  

}
