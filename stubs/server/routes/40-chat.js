// Community chat: channels, messages and replies (cursor paging), mentions search, uploads, link
// previews, reports, audio rooms (REST under /community), and the socket.io chat events. Data: data/chat.json.
// Its members are users of data/onboarding.json (same ids): a request or socket carries the token that
// the auth part (10-onboarding.js) issued at login.
// (A channel's members and files pages are the channel details' routes, 50-community.js.)
const crypto = require('crypto');

module.exports = (app) => {
  const d = app.data.chat;
  const uploads = new Map();   // id -> {bytes, mime, name}
  const reports = [];
  const uuid = () => crypto.randomUUID();
  const time = (s) => new Date(s).getTime();

  const findUser = (id) => d.users.find((u) => u.id === id || u.uuid === id);
  // a member as every chat screen reads it (author, mention, suggestion)
  const userView = (u) => u && ({
    id: u.id, userId: u.id, userUuid: u.uuid, username: u.username, handle: u.username, fullName: u.displayName,
    name: u.displayName, displayName: u.displayName, role: u.role, type: u.role, avatar: u.avatar || null,
    avatarUrl: u.avatar || null, imageUrl: u.avatar || null, profileImage: u.avatar || null,
    colorCode: u.colorCode, avatarColor: u.colorCode, color: u.colorCode,
  });
  const findChannel = (key) => d.channels.find((c) => c.uuid === key || c.id === key || c.channelId === key);
  const canSend = (c, userId) => c.members.includes(userId) && (!c.readOnly || (findUser(userId) || {}).role === 1);
  const channelView = (c, userId) => ({
    id: c.id, uuid: c.uuid, channelId: c.channelId, inviteId: c.inviteId, name: c.name, title: c.title,
    content: c.content, createdAt: c.createdAt, canSend: canSend(c, userId),
  });
  const reactionView = (r) => ({ uuid: r.uuid, messageUuid: r.messageUuid, channelUuid: r.channelUuid, emoji: r.emoji,
    unicode: r.unicode, user: userView(findUser(r.userId)) });
  // a file's addresses: paths on this stand-in, made whole with the host the app called
  const address = (host, path) => path && 'http://' + host + path;
  const fileView = (f, host) => ({ ...f, url: address(host, f.url), thumbnailUrl: address(host, f.thumbnailUrl) });
  const messageView = (m, host) => {
    const c = findChannel(m.channelUuid);
    return {
      id: m.id, uuid: m.uuid, text: m.text, createdAt: m.createdAt, parentUuid: m.parentUuid || null,
      createdBy: userView(findUser(m.userId)), channel: { id: c.id, uuid: c.uuid },
      replyCount: d.messages.filter((r) => r.parentUuid === m.uuid).length,
      reactors: [...new Set(d.messages.filter((r) => r.parentUuid === m.uuid).map((r) => r.userId))].map((id) => userView(findUser(id))),
      mentions: Object.fromEntries((m.mentions || []).map((id) => [id, userView(findUser(id))])),
      reactions: d.reactions.filter((r) => r.messageUuid === m.uuid).map(reactionView),
      preview: { assets: (m.files || []).map((f) => fileView(f, host)), links: m.links || [] },
    };
  };
  const newestFirst = (a, b) => time(b.createdAt) - time(a.createdAt);

  // every community request carries the user's token
  const guard = (handler) => (req) => {
    const userId = app.auth(req);
    if (!userId) return app.reply(401, { error: 'invalid token' });
    req.user = userId;
    return handler(req);
  };
  const channelOf = (req) => {
    const c = findChannel(req.params.channelId);
    if (!c) return [null, app.reply(404, { error: 'no such channel' })];
    if (!c.members.includes(req.user)) return [null, app.reply(403, { error: 'not a member of this channel' })];
    return [c, null];
  };
  // shared with the channel details' routes (50-community.js)
  app.chat = { findUser, userView, fileView, newestFirst, guard, channelOf };

  // the entities in which the user is a member of a channel
  app.route('GET', '/community/entities', guard((req) =>
    d.entities.filter((e) => d.channels.some((c) => c.entityId === e.id && c.members.includes(req.user)))));

  app.route('GET', '/community/teams/:teamId/channels', guard((req) =>
    d.channels.filter((c) => c.entityId === req.params.teamId && c.members.includes(req.user)).map((c) => channelView(c, req.user))));

  app.route('GET', '/community/teams/:teamId/channels/:channelId', guard((req) => {
    const [c, err] = channelOf(req);
    return err || channelView(c, req.user);
  }));

  // top-level messages, newest first, older than the cursor (createdAt of the oldest one shown)
  app.route('GET', '/community/channels/:channelId/messages', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const all = d.messages.filter((m) => m.channelUuid === c.uuid && !m.parentUuid).sort(newestFirst);
    const cursor = req.query.cursor ? time(req.query.cursor) : null;
    const page = all.filter((m) => cursor === null || time(m.createdAt) < cursor).slice(0, Number(req.query.limit || d.pageSize));
    return { messages: page.map((m) => messageView(m, req.headers.host)), total: all.length };
  }));

  // a thread's replies, newest first, older than the cursor (epoch ms)
  app.route('GET', '/community/channels/:channelId/messages/:rootId/replies', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const root = d.messages.find((m) => m.uuid === req.params.rootId && m.channelUuid === c.uuid);
    if (!root) return app.reply(404, { error: 'no such message' });
    const cursor = req.query.cursor ? Number(req.query.cursor) : null;
    const replies = d.messages.filter((m) => m.parentUuid === root.uuid).sort(newestFirst)
      .filter((m) => cursor === null || time(m.createdAt) < cursor).slice(0, Number(req.query.limit || 100));
    return { messages: replies.map((m) => messageView(m, req.headers.host)), rootMessage: messageView(root, req.headers.host) };
  }));

  app.route('GET', '/community/channels/:channelId/suggestions', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const q = String(req.query.query || '').toLowerCase();
    return { tags: (c.suggestions || []).filter((t) => t.toLowerCase().includes(q)) };
  }));

  // members whose user name or name starts with the text typed after "@" (not the one typing)
  app.route('GET', '/community/channels/:channelId/mentions', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const q = String(req.query.search || '').toLowerCase();
    return c.members.filter((id) => id !== req.user).map(findUser)
      .filter((u) => u.username.toLowerCase().startsWith(q) || u.displayName.toLowerCase().split(' ').some((w) => w.startsWith(q)))
      .map(userView);
  }));

  app.route('GET', '/community/ugc-reasons', guard((req) =>
    d.reportReasons.filter((r) => !req.query.type || r.type === req.query.type)));

  const report = (kind) => guard((req) => {
    const b = req.body || {};
    const reason = b.reason && d.reportReasons.find((r) => r.id === b.reason.id);
    if (!reason) return app.reply(400, { error: 'unknown reason' });
    if (kind === 'user' && !findUser(b.userId)) return app.reply(404, { error: 'no such user' });
    if (kind === 'message' && !d.messages.find((m) => m.uuid === b.messageId || m.id === b.messageId)) return app.reply(404, { error: 'no such message' });
    const entry = { reportId: uuid(), kind, by: req.user, userId: b.userId, messageId: b.messageId, channelId: b.channelId, reason: reason.id };
    reports.push(entry);
    return { success: true, reportId: entry.reportId };
  });
  app.route('POST', '/community/report/user', report('user'));
  app.route('POST', '/community/report/message', report('message'));
  app.route('GET', '/community/reports', guard(() => reports));

  // a channel's audio room (the room service's side): who joined it, each with their member info as
  // metadata; joining brings in the invited member too. Ending it tells the channel's sockets.
  const rooms = new Map();   // channel uuid -> user ids
  app.route('POST', '/community/channels/:channelId/room', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const ids = rooms.get(c.uuid) || [];
    for (const id of [req.user, (req.body || {}).userId]) if (c.members.includes(id) && !ids.includes(id)) ids.push(id);
    rooms.set(c.uuid, ids);
    return ids.map((id) => ({ id, metadata: JSON.stringify({ userInfo: userView(findUser(id)) }) }));
  }));
  app.route('DELETE', '/community/channels/:channelId/room', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    if (!rooms.delete(c.uuid)) return app.reply(404, { error: 'no room in this channel' });
    app.io.to(c.uuid).emit('AUDIO_ROOM_ENDED', c.uuid, { event: 'AUDIO_ROOM_ENDED' }, { ended: true });
    return { ended: true };
  }));

  // a link's preview, read from the page it names: its og: meta tags (else its <title>) and its icon
  // link; a URL that cannot be fetched gets none
  const unescape = (s) => s.replace(/&(amp|lt|gt|quot|#39);/g, (_, e) => ({ amp: '&', lt: '<', gt: '>', quot: '"', '#39': "'" })[e]);
  const attr = (tag, name) => {
    const m = new RegExp('\\s' + name + '\\s*=\\s*(?:"([^"]*)"|\'([^\']*)\'|([^\\s>]+))', 'i').exec(tag);
    return m ? unescape(m[1] ?? m[2] ?? m[3]) : null;
  };
  const previewOf = async (url) => {
    try {
      const res = await fetch(url, { signal: AbortSignal.timeout(10000) });
      if (!res.ok) return { url, success: false };
      const html = await res.text();
      const meta = {};
      for (const tag of html.match(/<meta\b[^>]*>/gi) || []) meta[(attr(tag, 'property') || attr(tag, 'name') || '').toLowerCase()] = attr(tag, 'content');
      const abs = (u) => new URL(u, res.url).href;
      const icons = (html.match(/<link\b[^>]*>/gi) || []).filter((t) => /\bicon\b/i.test(attr(t, 'rel') || '') && attr(t, 'href'))
        .map((t) => abs(attr(t, 'href')));
      return { url, success: true, visible: true, title: meta['og:title'] || unescape(((/<title[^>]*>([^<]*)/i.exec(html) || [])[1] || '').trim()),
        description: meta['og:description'] || null, images: meta['og:image'] ? [abs(meta['og:image'])] : [], icons,
        siteName: meta['og:site_name'] || null };
    } catch (e) {
      return { url, success: false };
    }
  };
  app.route('POST', '/community/links-preview', guard((req) => Promise.all(((req.body || {}).urls || []).map(previewOf))));

  // a dropped connection (the network gone), as a test's own call makes it: the user's sockets lose
  // their TCP connection without a goodbye; a client sees "disconnect" and reconnects by itself
  app.route('POST', '/community/test/drop-connection', guard((req) => {
    const sockets = [...app.io.of('/').sockets.values()].filter((s) => s.data.userId === req.user);
    sockets.forEach((s) => s.conn.transport.socket.terminate());
    return { dropped: sockets.length };
  }));

  // multipart upload: every "files" part is stored; the answer gives each one's URL
  const kindOf = (mime, name) => {
    if (/^image\//.test(mime) || /\.(png|jpe?g|gif|webp)$/i.test(name)) return 'image';
    if (/^video\//.test(mime) || /\.(mp4|mkv|3gp|webm)$/i.test(name)) return 'video';
    if (/^audio\//.test(mime) || /\.(mp3|m4a|aac|wav|ogg|amr|3gpp)$/i.test(name)) return 'audio';
    return 'file';
  };
  const parts = (req) => {
    const m = /boundary=(?:"([^"]+)"|([^;]+))/.exec(req.headers['content-type'] || '');
    if (!m) return [];
    const boundary = Buffer.from('--' + (m[1] || m[2]));
    const raw = req.raw;
    const out = [];
    let pos = raw.indexOf(boundary);
    while (pos >= 0) {
      const start = pos + boundary.length;
      if (raw.slice(start, start + 2).toString() === '--') break;
      const headEnd = raw.indexOf('\r\n\r\n', start);
      const next = raw.indexOf(boundary, headEnd);
      if (headEnd < 0 || next < 0) break;
      const head = raw.slice(start + 2, headEnd).toString();
      const name = (/name="([^"]*)"/.exec(head) || [])[1];
      const filename = (/filename="([^"]*)"/.exec(head) || [])[1];
      const mime = ((/content-type:\s*([^\r\n]+)/i.exec(head) || [])[1] || 'application/octet-stream').trim();
      out.push({ name, filename, mime, bytes: raw.slice(headEnd + 4, next - 2) });
      pos = next;
    }
    return out;
  };
  app.route('POST', '/community/uploads', guard((req) => {
    const files = parts(req).filter((p) => p.name === 'files' && p.filename);
    if (!files.length) return app.reply(400, { error: 'no files' });
    return {
      files: files.map((p) => {
        const id = uuid();
        uploads.set(id, p);
        const key = 'uploads/' + id + '/' + p.filename;
        return { url: address(req.headers.host, '/community/' + key), type: kindOf(p.mime, p.filename), fileType: p.mime, title: p.filename,
          fileName: p.filename, size: String(p.bytes.length), fileSize: String(p.bytes.length), bucketKey: key };
      }),
    };
  }));
  app.route('GET', '/community/uploads/:id/:name', (req) => {
    const u = uploads.get(req.params.id);
    return u ? { __bytes: u.bytes, mime: u.mime } : app.reply(404, { error: 'no such upload' });
  });

  // socket.io: the token header names the user; every event carries (context, payload)
  app.io.use((socket, next) => {
    const h = socket.handshake.headers;
    const userId = app.auth({ headers: { token: h.token || '' } });
    if (!userId) return next(new Error('invalid token'));
    socket.data.userId = userId;
    next();
  });
  app.io.on('connection', (socket) => {
    const userId = socket.data.userId;
    const fail = (error) => socket.emit('EVENT_STATUS', null, null, { error });
    const emitTo = (c, event, payload) => app.io.to(c.uuid).emit(event, c.uuid, { event }, payload);

    socket.on('JOIN_CHANNEL', (ctx) => {
      const c = ctx && findChannel(ctx.channelUuid);
      if (!c || !c.members.includes(userId)) return fail('cannot join');
      socket.join(c.uuid);
      socket.emit('EVENT_STATUS', c.uuid, ctx, { joined: true });
    });

    socket.on('SEND_MESSAGE', (ctx, p) => {
      const c = p && findChannel(p.channelUuid);
      if (!c || !c.members.includes(userId)) return fail('not a member');
      const root = p.rootMessageUuid ? d.messages.find((m) => m.uuid === p.rootMessageUuid && m.channelUuid === c.uuid) : null;
      if (p.rootMessageUuid && !root) return fail('no such message');
      if (!root && !canSend(c, userId)) return fail('cannot send here');
      // a message's files as the file rows read them (fileType: the extension, as data/community.json has it)
      const files = ((p.metadata || {}).files || []).map((f) => ({ ...f, url: '/community/' + f.bucketKey,
        fileName: f.title, fileSize: f.size, fileType: ((/\.(\w+)$/.exec(f.title || '') || [])[1] || '').toLowerCase() }));
      const text = String(p.message || '');
      if (!text.trim() && !files.length) return fail('empty message');
      const mentions = (p.mentions || []).map(findUser).filter(Boolean).map((u) => u.id);
      const m = { id: 'm' + (d.messages.length + 1000), uuid: uuid(), channelUuid: c.uuid, text, userId,
        createdAt: new Date().toISOString(), parentUuid: root ? root.uuid : null, files, mentions, links: [] };
      d.messages.push(m);
      socket.join(c.uuid);
      emitTo(c, 'MESSAGE_SENT', messageView(m, socket.handshake.headers.host));
      const urls = ((p.metadata || {}).links || []).map((l) => l.url).filter(Boolean);
      if (urls.length) {
        Promise.all(urls.map(previewOf)).then((links) => {
          m.links = links.filter((l) => l.success);
          emitTo(c, 'LINKS_PREVIEW_UPDATED', { messageUuid: m.uuid, links: m.links });
        });
      }
    });

    socket.on('SEND_REACTION', (ctx, p) => {
      const c = p && findChannel(p.channelUuid);
      const m = c && d.messages.find((x) => x.uuid === p.messageUuid && x.channelUuid === c.uuid);
      if (!m || !c.members.includes(userId)) return fail('no such message');
      if (d.reactions.find((r) => r.messageUuid === m.uuid && r.userId === userId && r.emoji === p.emojiName)) return fail('already reacted');
      const r = { uuid: uuid(), messageUuid: m.uuid, channelUuid: c.uuid, emoji: p.emojiName, unicode: p.unicode, userId };
      d.reactions.push(r);
      socket.join(c.uuid);
      emitTo(c, 'REACTION_SENT', reactionView(r));
    });

    socket.on('DELETE_REACTION', (ctx, p) => {
      const i = d.reactions.findIndex((r) => p && r.uuid === p.reactionUuid);
      if (i < 0 || d.reactions[i].userId !== userId) return fail('no such reaction');
      const [r] = d.reactions.splice(i, 1);
      const c = findChannel(r.channelUuid);
      socket.join(c.uuid);
      emitTo(c, 'REACTION_DELETED', { ...reactionView(r), reactionUuid: r.uuid });
    });
  });
};
