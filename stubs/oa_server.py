"""Stand-in for the OA server, which can't be had here: serves the app's two sync addresses from a data file.

python3 stubs/oa_server.py PORT DATA_FILE   (on 127.0.0.1)
The data file, read at every request, holds per table a list of records: the fields the app reads, with the times
("yyyy-MM-dd HH:mm:ss") the record was "created", last "changed" and, if it was, "removed"."""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

TABLES = {"/api/user/sync": ("PContactCard", "PGroup", "PGroupMember"), "/api/user/syncOften": ("OaOftenContact",)}
STAMPS = ("created", "changed", "removed")


def changes(records, since):
    out = {"insert": [], "update": [], "delete": []}
    for record in records:
        fields = {k: v for k, v in record.items() if k not in STAMPS}
        if record.get("removed"):
            if since and record["removed"] > since:
                out["delete"].append({"id": str(record["id"])})
        elif not since or record["created"] > since:
            out["insert"].append(fields)
        elif record.get("changed", "") > since:
            out["update"].append(fields)
    return out


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        print(url.path, "authorization:", self.headers["authorization"], "User-Agent:", self.headers["User-Agent"],
              flush=True)
        if url.path not in TABLES:
            return self.send_error(404)
        with open(sys.argv[2], encoding="utf-8") as f:
            data = json.load(f)
        since = parse_qs(url.query).get("lastSyncTime", [None])[0]
        answer = {table: changes(data.get(table, []), since) for table in TABLES[url.path]}
        answer["lastSyncTime"] = max(r[s] for rs in data.values() for r in rs for s in STAMPS if r.get(s))
        body = json.dumps(answer, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
