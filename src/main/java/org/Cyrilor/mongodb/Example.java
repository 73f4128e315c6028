/*
 * Reads space-separated lines from standard input and passes each one to InputMongoDB along with
 * the users collection of the tiles database on a default MongoClient. When input ends, it prints
 * every stored document and closes the client.
 */
package org.Cyrilor.mongodb;

import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;

import java.util.Scanner;

public class Example {
	public static void main(String[] args){
		MongoClient client=new MongoClient();
		DBCollection coll=client.getDB("tiles").getCollection("users");
		Scanner in=new Scanner(System.in);
		while(in.hasNextLine()){
			String[] w=in.nextLine().split(" ");
			// Fields two to four must parse as longs. The optional sixth field is the clc value,
			// which defaults to 0.
			new InputMongoDB(w[0],w[1],Long.valueOf(w[2]),Long.valueOf(w[3]),Long.valueOf(w[4]),coll,w.length>5?Integer.parseInt(w[5]):0);
		}
		for(DBObject doc:coll.find()){
			System.out.println(doc);
		}
		client.close();
	}
}
