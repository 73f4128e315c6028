/*
 * Tests InputMongoDB against an in-memory mongo-java-server. Users get ids u_1, u_2 in order of
 * first appearance, each tile is stored once as row/col/level, and clc 1 restarts numbering.
 */
package org.Cyrilor.mongodb;

import static org.junit.Assert.assertEquals;

import com.mongodb.DBCollection;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.junit.Before;
import org.junit.Test;

public class InputMongoDBTest {
	private static DBCollection coll=new MongoClient(new ServerAddress(new MongoServer(new MemoryBackend()).bind())).getDB("tiles").getCollection("users");

	private static void request(String ip,long row,int clc){
		new InputMongoDB(ip,"Chrome",row,2L,3L,coll,clc);
	}

	@Before
	public void drop(){
		// The collection is static and shared, so each test starts by dropping it.
		coll.drop();
	}

	@Test
	public void numbersUsersInOrderAndStoresEachTileOnce(){
		request("a",1,1);
		request("b",7,0);
		request("a",4,0);
		request("a",1,0);
		assertEquals("[{\"_id\": \"u_1\", \"ip\": \"a\", \"tileRCL\": [\"1/2/3\", \"4/2/3\"]}, "
				+"{\"_id\": \"u_2\", \"ip\": \"b\", \"tileRCL\": [\"7/2/3\"]}]",coll.find().toArray().toString());
	}

	@Test
	public void clcRestartsNumberingAtOne(){
		request("a",1,1);
		request("b",1,0);
		coll.drop();
		// Numbering restarts here, so b, which was u_2 before the drop, now gets u_1.
		request("b",1,1);
		assertEquals("u_1",coll.findOne().get("_id"));
	}

	@Test
	public void failedInsertIsCaughtAndLeavesDocument(){
		request("a",1,1);
		// Restarting makes b reuse u_1. The call must not throw, and the tiles of a stay
		// unchanged.
		request("b",7,1);
		assertEquals("[1/2/3]",coll.findOne("u_1").get("tileRCL").toString());
	}
}
