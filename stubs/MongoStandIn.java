// Stand-in for a MongoDB server: mongo-java-server's in-memory backend on localhost:27017, until stopped.
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {
	public static void main(String[] args){
		new MongoServer(new MemoryBackend()).bind("localhost",27017);
	}
}
