/*
 * Records in a MongoDB collection which map tiles each ip-and-browser client has asked for,
 * writing one tile per construction. A static map shared by every instance gives each new client a
 * sequential number that becomes its document id "u_<n>".
 */
package org.Cyrilor.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputMongoDB {
	private String ip;  
	private String browser ;  
    private Long row ;  
    private Long col ;  
    private Long level;  
    private DBCollection coll;
    /**
     * Key is ip and browser joined with no separator; value is the client's 1-based number.
     */
    private static Map<String,Integer> User=new HashMap<String,Integer>();
    private List<String> tileList=null;
   
    public InputMongoDB(String ip,String browser,Long row,Long col,Long level,DBCollection coll,int clc){
    	this.ip=ip;
    	this.browser=browser;
    	this.row=row;
    	this.col=col;
    	this.level=level;
    	this.coll=coll;
    	// Passing 1 restarts numbering, so the next client is again given u_1.
    	if(clc==1){
    		User.clear();
    	}
    	insert_update();
    }
    
   private void insert_update(){
    	try{
    		String ipBrowser=ip+browser;
    		Object id=User.get(ipBrowser);
    		if(id==null){
    			User.put(ipBrowser, User.size()+1);
    			//insert
    			DBObject doc = new BasicDBObject();
                doc.put("_id", "u_"+User.size());  
                doc.put("ip", ip);  
                tileList=new ArrayList<String>();
                tileList.add(row+"/"+col+"/"+level);
                doc.put("tileRCL", tileList);  
                coll.insert(doc);
               
    		}else{
    			//update
    			DBObject objFind=new BasicDBObject("_id","u_"+id);
    			DBObject objUpdate=new BasicDBObject();
    			// Tiles are stored as "row/col/level" strings, e.g. "3/7/12"; $addToSet skips a
    			// tile already in the list, and the upsert flag creates the document if none
    			// matches.
    			objUpdate.put("$addToSet", new BasicDBObject("tileRCL",row+"/"+col+"/"+level));
    			coll.update(objFind,objUpdate,true, false); 
    		}
    	}catch (Exception e) {
    		// Database errors are only printed, so the constructor still returns normally.
    		e.printStackTrace();
		}
    }
    
}
