// Stand-in for the app's backend (its REST API and socket.io chat server), for runs and tests only.
// In-memory data seeded from data/*.json; each file in routes/ adds the endpoints of one area:
//   module.exports = (app) => { app.route('POST', '/v1/login', (req) => ({...})); };
// A handler gets req {method, path, params, query, body, headers, user} and returns the JSON to send,
// or app.reply(status, json). app.auth(req) is the user that the request's token names (or null).
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const app = {
  data: {},
  routes: [],
  tokens: new Map(),   // token -> user id
  route(method, pattern, handler) {
    const keys = [];
    const re = new RegExp('^' + pattern.replace(/:(\w+)/g, (_, k) => { keys.push(k); return '([^/]+)'; }) + '/?$');
    this.routes.push({ method, re, keys, handler });
  },
  reply(status, json, headers) { return { __status: status, json, headers }; },
  issueToken(userId) {
    const token = crypto.randomBytes(16).toString('hex');
    this.tokens.set(token, userId);
    return token;
  },
  auth(req) {
    const h = req.headers['authorization'] || req.headers['x-auth-token'] || req.headers['token'] || '';
    const token = String(h).replace(/^Bearer\s+/i, '');
    return this.tokens.has(token) ? this.tokens.get(token) : null;
  },
  io: null,
};

for (const f of (fs.existsSync(path.join(__dirname, 'data')) ? fs.readdirSync(path.join(__dirname, 'data')) : []).filter((f) => f.endsWith('.json'))) {
  app.data[path.basename(f, '.json')] = JSON.parse(fs.readFileSync(path.join(__dirname, 'data', f), 'utf8'));
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', async () => {
    const raw = Buffer.concat(chunks);
    let body = {};
    const type = req.headers['content-type'] || '';
    if (type.includes('json') && raw.length) {
      try { body = JSON.parse(raw.toString('utf8')); } catch (e) { body = {}; }
    } else if (type.includes('x-www-form-urlencoded')) {
      body = Object.fromEntries(new URLSearchParams(raw.toString('utf8')));
    } else {
      body = raw;
    }
    for (const r of app.routes) {
      const m = r.method === req.method && url.pathname.match(r.re);
      if (!m) continue;
      const params = {};
      r.keys.forEach((k, i) => { params[k] = decodeURIComponent(m[i + 1]); });
      const q = Object.fromEntries(url.searchParams);
      try {
        let out = await r.handler({ method: req.method, path: url.pathname, params, query: q, body, raw,
          headers: req.headers, user: null, ip: req.socket.remoteAddress });
        let status = 200;
        if (out && out.__bytes) { res.writeHead(200, { 'Content-Type': out.mime }); res.end(out.__bytes); return; }
        let headers = { 'Content-Type': 'application/json' };
        let asText = false;   // a reply with its own Content-Type (a page) is sent as it is
        if (out && out.__status) {
          status = out.__status; asText = !!(out.headers && out.headers['Content-Type']);
          headers = { ...headers, ...(out.headers || {}) }; out = out.json;
        }
        res.writeHead(status, headers);
        res.end(asText ? String(out) : JSON.stringify(out === undefined ? {} : out));
      } catch (e) {
        res.writeHead(500, { 'Content-Type': 'application/json' });
        res.end(JSON.stringify({ error: String(e && e.message || e) }));
      }
      return;
    }
    res.writeHead(404, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify({ error: 'not found: ' + req.method + ' ' + url.pathname }));
  });
});

const { Server } = require('socket.io');
app.io = new Server(server, { cors: { origin: '*' } });

for (const f of fs.readdirSync(path.join(__dirname, 'routes')).filter((f) => f.endsWith('.js')).sort()) {
  require(path.join(__dirname, 'routes', f))(app);
}

const port = Number(process.env.STUB_PORT || 8787);
server.listen(port, '127.0.0.1', () => console.log('stub server on http://127.0.0.1:' + port));
